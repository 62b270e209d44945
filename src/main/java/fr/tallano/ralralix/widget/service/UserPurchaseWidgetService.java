/*
 * Supplies collection-widget item views by giving each binding request a UserActionsWidgetFactory
 * built from the application context and the request intent.
 */
package fr.tallano.ralralix.widget.service;

import android.content.Intent;
import android.widget.RemoteViewsService;

import fr.tallano.ralralix.widget.factory.UserActionsWidgetFactory;

public class UserPurchaseWidgetService extends RemoteViewsService {
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new UserActionsWidgetFactory(getApplicationContext(), intent);
    }
}
