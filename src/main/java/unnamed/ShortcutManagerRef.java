package unnamed;

import android.content.pm.ParceledListSlice;

import java.util.List;

// Reads the list out of a ParceledListSlice that a service call returned.
public class ShortcutManagerRef {
    public static final ShortcutManagerRef instance = new ShortcutManagerRef();

    public List<?> unwrap(Object slice) {
        return slice == null ? null : ((ParceledListSlice<?>) slice).getList();
    }
}
