/* Stand-in for the dtf face-verification SDK's work state (the native face SDK can't run here). */
package com.dtf.face;

public enum WorkState {
    INIT
}
