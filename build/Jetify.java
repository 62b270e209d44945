import com.android.tools.build.jetifier.core.config.Config;
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.lang.reflect.Method;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Rewrites libraries built against the old Android support library to AndroidX, as the Android
 * Gradle plugin's Jetifier does. Run as: java -cp <jetifier-processor class path> Jetify.java in out [in out ...]
 */
public class Jetify {
    public static void main(String[] args) throws Exception {
        Set<FileMapping> files = new LinkedHashSet<>();
        for (int i = 0; i + 1 < args.length; i += 2) {
            files.add(new FileMapping(new File(args[i]), new File(args[i + 1])));
        }
        // mask 126: every optional argument of createProcessor3 keeps its default
        Method create = Class.forName(Processor.class.getName() + "$Companion").getMethod("createProcessor3$default",
                Class.forName(Processor.class.getName() + "$Companion"), Config.class, boolean.class, boolean.class,
                boolean.class, boolean.class, boolean.class, String.class, int.class, Object.class);
        Processor processor = (Processor) create.invoke(null, Processor.Companion,
                ConfigParser.INSTANCE.loadDefaultConfig(), false, false, false, false, false, null, 126, null);
        processor.transform2(files, true, false);
    }
}
