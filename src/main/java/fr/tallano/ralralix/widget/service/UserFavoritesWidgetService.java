/*
 * Supplies collection-widget item views by giving each binding request a FavoritesWidgetFactory
 * built from the application context and the request intent.
 */
package fr.tallano.ralralix.widget.service;

import android.content.Intent;
import android.widget.RemoteViewsService;

import fr.tallano.ralralix.widget.factory.FavoritesWidgetFactory;

public class UserFavoritesWidgetService extends RemoteViewsService {
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new FavoritesWidgetFactory(getApplicationContext(), intent);
    }
}
