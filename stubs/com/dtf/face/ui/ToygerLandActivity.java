/* Stand-in for the dtf face-verification SDK's landscape capture screen (the native face SDK can't run here). */
package com.dtf.face.ui;

import android.app.Activity;

public class ToygerLandActivity extends Activity {
}
