/*
 * Told the new on or off state of one DataCollectType.
 */
package fr.tallano.ralralix.ui.listener;

import fr.tallano.ralralix.entity.enumeration.DataCollectType;

public interface DataCollectListener
{
    void onDataCollectChanged(DataCollectType type, boolean isOn);
}
