// Stand-in for ButterKnife.bind(Activity): builds the <runtime class>_ViewBinding of the activity,
// which finds each bound view in the activity's decor view.
package butterknife;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.Constructor;

public final class ButterKnife {
    private ButterKnife() {
    }

    public static Unbinder bind(Activity target) {
        try {
            Class<?> binding = Class.forName(target.getClass().getName() + "_ViewBinding");
            for (Constructor<?> constructor : binding.getConstructors())
                if (constructor.getParameterTypes().length == 2)
                    return (Unbinder) constructor.newInstance(target, target.getWindow().getDecorView());
            throw new IllegalStateException("No binding constructor in " + binding.getName());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Unable to bind " + target.getClass().getName(), e);
        }
    }
}
