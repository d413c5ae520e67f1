/*
 * Checks that RotateAnimator and AlphaAnimator reach their end values on a view within 300 ms of
 * main-looper time, and that ArgbEvaluator interpolates each of the four channels separately.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.view.View;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AnimatorsTest {
    @Test
    public void animatorsRunOnAViewForTheirDuration() {
        View view = new View(RuntimeEnvironment.getApplication());
        view.setAlpha(0.2f);
        new RotateAnimator().start(view);
        new AlphaAnimator().start(view);
        // The looper clock moves ahead 300 ms, long enough for both animations to end: the
        // rotation at 180 and the alpha at 1 from 0.2.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(180f, view.getRotation(), 0.01f);
        assertEquals(1f, view.getAlpha(), 0.01f);
    }

    @Test
    public void argbEvaluatorMixesEachChannel() {
        Object mid = new ArgbEvaluator().evaluate(0.5f, 0xFF000000, 0xFF204080);
        // Halfway from 0x00 to 0x20, 0x40 and 0x80 gives 0x10, 0x20 and 0x40, while alpha stays at
        // 0xFF.
        assertEquals(0xFF102040, ((Integer) mid).intValue());
        // Alpha going from 0x00 to 0xFF gives 127.5 halfway, which becomes 0x7F, and blue stays at
        // 0xFF.
        assertEquals(0x7F0000FF, ((Integer) new ArgbEvaluator().evaluate(0.5f, 0x000000FF, 0xFF0000FF)).intValue());
    }
}
