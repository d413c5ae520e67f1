/*
 * Hooks a method so that every call, whatever its arguments, gets the value given at construction;
 * invoke always returns true.
 */
package unnamed;

import android.content.Context;

import java.lang.reflect.Method;

// Answers a method with a fixed value.
public class StaticResultHook extends MethodProxy {
    private final Object value;

    public StaticResultHook(Context context, Object value) {
        super(context);
        this.value = value;
    }

    @Override
    protected boolean invoke(Object who, Method method, Object[] args) {
        setResult(value);
        return true;
    }
}
