/*
 * Revalidates the owning PhoneEditTextView whenever its country spinner's selection changes, so
 * the typed number is reformatted for the new country.
 */
package fr.tallano.ralralix.ui.certification;

import android.view.View;
import android.widget.AdapterView;

class PhoneSpinnerListener implements AdapterView.OnItemSelectedListener {
    final PhoneEditTextView owner;

    PhoneSpinnerListener(PhoneEditTextView activity) {
        this.owner = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // The chosen position is not used; validatePhone reads the selection itself.
        this.owner.validatePhone();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
