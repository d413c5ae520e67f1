/*
 * Interpolates two packed ARGB colours channel by channel.
 */
package unnamed;

import android.animation.TypeEvaluator;

public class ArgbEvaluator implements TypeEvaluator
{

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue)
    {
        int startInt = ((Integer)startValue).intValue();
        int startA = startInt >> 24 & 0xff;
        int startR = startInt >> 16 & 0xff;
        int startG = startInt >> 8 & 0xff;
        int startB = startInt & 0xff;
        int endInt = ((Integer)endValue).intValue();
        // Each channel is start plus (end minus start) times fraction, truncated toward zero. For
        // red going from 0x00 to 0xFF at fraction 0.5, 255 * 0.5 = 127.5 becomes 127 (0x7F).
        return Integer.valueOf(((int)((float)((endInt >> 24 & 0xff) - startA) * fraction) + startA) << 24 | ((int)((float)((endInt >> 16 & 0xff) - startR) * fraction) + startR) << 16 | ((int)((float)((endInt >> 8 & 0xff) - startG) * fraction) + startG) << 8 | (int)((float)((endInt & 0xff) - startB) * fraction) + startB);
    }
}
