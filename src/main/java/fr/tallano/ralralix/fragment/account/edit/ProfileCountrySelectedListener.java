/*
 * Spinner listener that, on every selection, copies the text of sCountry's selected item into the
 * fragment's userCivilityJson country, reading the spinner rather than the position argument;
 * clearing the selection changes nothing.
 */
package fr.tallano.ralralix.fragment.account.edit;

import android.view.View;
import android.widget.AdapterView;

class ProfileCountrySelectedListener implements AdapterView.OnItemSelectedListener {
  final AccountEditProfileFragment fragment;

  ProfileCountrySelectedListener(AccountEditProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    fragment.userCivilityJson.setCountry(
        fragment.sCountry.getSelectedItem().toString());
  }

  @Override
  public void onNothingSelected(AdapterView<?> parent) {

  }
}
