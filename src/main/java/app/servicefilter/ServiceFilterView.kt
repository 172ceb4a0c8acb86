/*
 * Screen callbacks the service filter presenter uses to label, close or finish it.
 */
package app.servicefilter

import app.mvp.ErrorDisplay

interface ServiceFilterView : ErrorDisplay {

    fun finishWithSuccess()

    fun setButtonText(buttonText: String)

    fun close()

}
