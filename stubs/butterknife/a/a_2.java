// Stand-in for ButterKnife's view lookup used by the generated bindings: finds the view by id and
// checks its type, naming the bound field when it is missing or of another type.
package butterknife.a;

import android.view.View;

public final class a_2 {
    private a_2() {
    }

    public static <T> T a(View source, int id, String what, Class<T> type) {
        View view = source.findViewById(id);
        if (view == null)
            throw new IllegalStateException("Required view with ID " + id + " for " + what + " was not found.");
        if (!type.isInstance(view))
            throw new IllegalStateException("View with ID " + id + " for " + what + " is a "
                    + view.getClass().getName() + ", not a " + type.getName() + ".");
        return type.cast(view);
    }
}
