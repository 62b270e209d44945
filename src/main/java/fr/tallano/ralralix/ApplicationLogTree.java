/*
 * A Logs.Tree built around the application object whose log override has an empty body, so
 * messages sent to it have no effect.
 */
package fr.tallano.ralralix;

import app.log.Logs;

class ApplicationLogTree extends Logs.Tree {

    final RalraLixApplication application;

    ApplicationLogTree(RalraLixApplication application) {
        this.application = application;
    }

    // Discards every log call
    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
    }
}
