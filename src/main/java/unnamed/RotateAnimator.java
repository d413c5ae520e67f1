package unnamed;

import android.view.View;

public class RotateAnimator extends Animator2{

    @Override
    public void animate(View view) {
        
        animatorSet.playTogether(
            AnimatorFactory.ofFloat(view, "rotation", new float[] {0, 180})
        );
    }

    public RotateAnimator() {
        duration = 250L;
    }
}
