/*
 * Rotates a view from 0 to 180 degrees, using the animator set and duration inherited from
 * BaseAnimatorSet; the constructor sets duration 250.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.view.View;

public class RotateAnimator extends BaseAnimatorSet{

    @Override
    public void animate(View view) {
        
        animatorSet.playTogether(
            ObjectAnimator.ofFloat(view, "rotation", new float[] {0, 180})
        );
    }

    public RotateAnimator() {
        duration = 250L;
    }
}
