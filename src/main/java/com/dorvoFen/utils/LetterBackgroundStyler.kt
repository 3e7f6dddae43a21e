/*
 * Gives a TextView a background drawable and matching text colour chosen from the first character
 * of a string, ignoring case. Letters fall into five-letter bands, and every other character
 * shares one fallback pair.
 */
package com.dorvoFen.utils

import android.widget.TextView
import com.belrovio.base.ext.getColorRes
import com.dorvoFen.R

object LetterBackgroundStyler {
    fun style(letter: String, textView: TextView) {
        // firstOrNull gives null for an empty string.
        when (letter.firstOrNull()) {
            in 'a'..'e', in 'A'..'E' -> {
                // Each branch sets the drawable and the text colour together, so a band's two
                // values must be changed as a pair.
                textView.setBackgroundResource(R.drawable.shape_e6eddd_point_6)
                textView.setTextColor(getColorRes(R.color.color_515D35))
            }

            in 'f'..'j', in 'F'..'J' -> {
                textView.setBackgroundResource(R.drawable.shape_e5dded_point_6)
                textView.setTextColor(getColorRes(R.color.color_5E4478))
            }

            in 'k'..'o', in 'K'..'O' -> {
                textView.setBackgroundResource(R.drawable.shape_e6dfd9_point_6)
                textView.setTextColor(getColorRes(R.color.color_573F32))
            }

            in 'p'..'t', in 'P'..'T' -> {
                textView.setBackgroundResource(R.drawable.shape_e8cece_point_6)
                textView.setTextColor(getColorRes(R.color.color_933F3F))
            }

            in 'u'..'y', in 'U'..'Y' -> {
                textView.setBackgroundResource(R.drawable.shape_c5dee9_point_6)
                textView.setTextColor(getColorRes(R.color.color_277DA3))
            }

            else -> {
                textView.setBackgroundResource(R.drawable.shape_ede6c2_point_6)
                textView.setTextColor(getColorRes(R.color.color_706118))
            }
        }
    }
}
