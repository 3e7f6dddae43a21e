package contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract

/**
 * Picks up to `input` images from the gallery (the system photo picker from API 33, else
 * ACTION_GET_CONTENT with multiple selection, where the limit cannot be enforced: the caller
 * trims). Returns the picked uris; a cancelled pick gives an empty list.
 */
class PickImagesContract : ActivityResultContract<Int, List<@JvmSuppressWildcards Uri>>() {

    override fun createIntent(context: Context, input: Int): Intent {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Intent(MediaStore.ACTION_PICK_IMAGES).apply {
                type = "image/*"
                // The picker refuses a limit of 1 or more than its own maximum.
                if (input > 1) putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, minOf(input, MediaStore.getPickImagesMaxLimit()))
            }
        } else {
            Intent(Intent.ACTION_GET_CONTENT).apply {
                type = "image/*"
                addCategory(Intent.CATEGORY_OPENABLE)
                putExtra(Intent.EXTRA_ALLOW_MULTIPLE, input > 1)
            }
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): List<Uri> {
        if (resultCode != Activity.RESULT_OK || intent == null) return emptyList()
        val uris = LinkedHashSet<Uri>()
        intent.data?.let { uris.add(it) }
        intent.clipData?.let { clip ->
            for (i in 0 until clip.itemCount) clip.getItemAt(i).uri?.let { uris.add(it) }
        }
        return uris.toList()
    }
}
