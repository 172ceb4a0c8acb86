/*
 * Error display type the train information presenter is bound to.
 */
package app.fenrerex

import app.mvp.ErrorDisplay

interface TrainInfoErrorView : ErrorDisplay
