package unnamed;

import android.animation.TypeEvaluator;

public
class ArgbEvaluator implements TypeEvaluator
{

    @Override
    public Object evaluate(float fraction, Object obj, Object obj1)
    {
        int i = ((Integer)obj).intValue();
        int k = i >> 24 & 0xff;
        int l = i >> 16 & 0xff;
        int j = i >> 8 & 0xff;
        i &= 0xff;
        int i1 = ((Integer)obj1).intValue();
        return Integer.valueOf(((int)((float)((i1 >> 24 & 0xff) - k) * fraction) + k) << 24 | ((int)((float)((i1 >> 16 & 0xff) - l) * fraction) + l) << 16 | ((int)((float)((i1 >> 8 & 0xff) - j) * fraction) + j) << 8 | (int)((float)((i1 & 0xff) - i) * fraction) + i);
    }
}
