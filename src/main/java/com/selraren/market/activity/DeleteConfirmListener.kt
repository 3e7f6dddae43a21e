/*
 * Handles a delete-confirmation choice. Index 0 asks the view model to delete the loaded
 * prediction by id; any other index does nothing.
 */
package com.selraren.market.activity

import app.dialog.CommonDialogs

class DeleteConfirmListener(private val activity: FutureDetailActivity) :
    CommonDialogs.ChoiceCallback {
    override fun onChoice(i: Int) {
        if (i == 0) {
            if (activity.mPredictionItem != null) {
                activity.isAlterText = false
                activity.mViewModel.deletePredicting(activity.mPredictionItem!!.predictId)
            }
        }
    }
}
