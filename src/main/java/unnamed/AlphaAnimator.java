package unnamed;

import android.animation.ObjectAnimator;
import android.view.View;

public class AlphaAnimator extends BaseAnimatorSet {
    public AlphaAnimator() {
        duration = 200L;

    }

    @Override
    public void animate(View view) {

        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "alpha", 0.0F, 1.0F)
        );
    }
}
