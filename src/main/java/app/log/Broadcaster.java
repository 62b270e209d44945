/*
 * Fans each debug or error call out to every tree in Logs.activeTrees. Each call reads that
 * volatile array once, so a concurrent plant swaps in a new snapshot rather than altering the
 * array being looped over.
 */
package app.log;

import app.log.Logs.Tree;

final class Broadcaster extends Tree {
    @Override
    public void debug(String message, Object... args) {
        for (Tree tree : Logs.activeTrees) {
            tree.debug(message, args);
        }
    }

    @Override
    public void error(String message, Object... args) {
        for (Tree tree : Logs.activeTrees) {
            tree.error(message, args);
        }
    }

    @Override
    public void error(Throwable t, String message, Object... args) {
        for (Tree tree : Logs.activeTrees) {
            tree.error(t, message, args);
        }
    }

    @Override protected void log(int priority, String tag, String message, Throwable t) {
        throw new AssertionError("Missing override for log method.");
    }
}
