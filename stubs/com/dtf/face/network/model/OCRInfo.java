/* Stand-in for the dtf face-verification SDK's OCR result: the name and ID number read from the card. */
package com.dtf.face.network.model;

public class OCRInfo {
    public String name;
    public String num;
}
