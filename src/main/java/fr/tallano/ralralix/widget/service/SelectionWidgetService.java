/*
 * Supplies collection-widget item views by giving each binding request a FeaturedWidgetFactory
 * built from the application context and the request intent.
 */
package fr.tallano.ralralix.widget.service;

import android.content.Intent;
import android.widget.RemoteViewsService;

import fr.tallano.ralralix.widget.factory.FeaturedWidgetFactory;

public class SelectionWidgetService extends RemoteViewsService {
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new FeaturedWidgetFactory(getApplicationContext(), intent);
    }
}
