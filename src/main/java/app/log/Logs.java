package app.log;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

public final class Logs {
    private static final Tree[] EMPTY_TREES = new Tree[0];
    private static final List<Tree> trees = new ArrayList<>();
    // Both fields guarded by 'trees'.
    static volatile Tree[] activeTrees = EMPTY_TREES;
    /**
     * Fan-out entry point; plant rejects it because planting it would make it call itself without
     * end.
     */
    private static final Tree broadcast = new Broadcaster();

    public static void debug(String message, Object... args) {
        broadcast.debug(message, args);
    }

    public static void error(String message, Object... args) {
        broadcast.error(message, args);
    }

    public static void error(Throwable t, String message, Object... args) {
        broadcast.error(t, message, args);
    }

    public static void plant(Tree tree) {
        if (tree == null) {
            throw new NullPointerException("tree == null");
        }
        if (tree == broadcast) {
            throw new IllegalArgumentException("Cannot plant Timber into itself.");
        }
        synchronized (trees) {
            trees.add(tree);
            // Copy-on-write: readers iterate the published array without locking, so it is rebuilt
            // rather than mutated.
            activeTrees = trees.toArray(new Tree[trees.size()]);
        }
    }


    public static abstract class Tree{
        /**
         * Per-thread tag; popTag clears it once a message is delivered, while calls dropped
         * earlier leave it pending.
         */
        final ThreadLocal<String> tag = new ThreadLocal<>();

        String popTag() {
            String tag = this.tag.get();
            if (tag != null) {
                this.tag.remove();
            }
            return tag;
        }

        public void error(String message, Object... args) {
            prepareLog(Log.ERROR, null, message, args);
        }

        public void debug(String message, Object... args) {
            prepareLog(Log.DEBUG, null, message, args);
        }

        public void error(Throwable t, String message, Object... args) {
            prepareLog(Log.ERROR, t, message, args);
        }

        private void prepareLog(int priority, Throwable t, String message, Object... args) {
            // Checked first so disabled levels skip formatting and stack trace work.
            if (!isLoggable(priority)) {
                return;
            }
            // An empty message counts as null: it is dropped without a throwable and replaced by
            // the stack trace with one.
            if (message != null && message.length() == 0) {
                message = null;
            }
            if (message == null) {
                if (t == null) {
                    return; // Swallow message if it's null and there's no throwable.
                }
                message = getStackTrace(t);
            } else {
                // Formats only when args are given, so a message like "100%" with no args is
                // logged as is.
                if (args.length > 0) {
                    message = String.format(message, args);
                }
                if (t != null) {
                    message += "\n" + getStackTrace(t);
                }
            }

            log(priority, popTag(), message, t);
        }

        private String getStackTrace(Throwable t) {
            final StringWriter sw = new StringWriter(256);
            // No auto-flush, so flush before reading the buffer.
            final PrintWriter pw = new PrintWriter(sw, false);
            t.printStackTrace(pw);
            pw.flush();
            return sw.toString();
        }


        /**
         * Write a log message to its destination. Called for all level-specific methods by default.
         * @param priority Log level. See {@link android.util.Log} for constants.
         * @param tag Log tag.
         * @param message Log message.
         * @param t Throwable to be log.
         */
        protected abstract void log(int priority, String tag, String message, Throwable t);

        /**
         * Determine whether or not to log a message at a given priority level. Defaults to true for
         * all priorities unless overridden.
         * @param priority The priority to check.
         * @return true if loggable, false otherwise
         */
        protected boolean isLoggable(int priority) {
            return true;
        }

    }


}
