/*
 * Shows the refund screen, puts a decoded string in its text view, and closes when the back image
 * is tapped.
 */
package com.solrolor.lib;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.ResourceIds;
import unnamed.StringDecoder;

public class RefundActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceIds.layout.activity_refund);
		// findViewById has to come after setContentView, or the views would not be found.
		TextView kf=(TextView)this.findViewById(ResourceIds.id.refundtext);
		kf.setText(StringDecoder.decodeXor(""));
		((ImageView)this.findViewById(ResourceIds.id.payback2)).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}
}
