/* Stand-in for the dtf face-verification SDK's UI customisation listener (no members are used). */
package com.dtf.face.api;

public interface IDTUIListener {
}
