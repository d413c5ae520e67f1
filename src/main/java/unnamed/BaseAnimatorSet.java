package unnamed;

import android.animation.AnimatorSet;
import android.view.View;

// Base of the view animators: a subclass fills the set for a view, start runs it for the duration.
public abstract class BaseAnimatorSet {
    protected long duration = 500L;
    protected AnimatorSet animatorSet = new AnimatorSet();

    public abstract void animate(View view);

    public void start(View view) {
        animate(view);
        animatorSet.setDuration(duration);
        animatorSet.start();
    }
}
