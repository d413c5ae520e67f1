/*
 * Checks that the test app runs as MainApplication and sets itself in AppContext. It also checks
 * that AppContext tracks the resumed activity as the top one, and that RefundActivity's payback2
 * view finishes it.
 */
package unnamed;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.solrolor.lib.RefundActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void applicationSetsAppContextAndFollowsTheResumedActivity() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        assertSame(RuntimeEnvironment.getApplication(), AppContext.getInstance().getContext());

        Activity refund = Robolectric.buildActivity(RefundActivity.class).setup().get();
        // After setup resumes it, the refund screen is the activity that AppContext reports on
        // top.
        assertSame(refund, AppContext.getInstance().getTopActivity());

        refund.findViewById(ResourceIds.id.payback2).performClick();
        assertTrue(refund.isFinishing());
    }
}
