/*
 * Observer that passes on only the first value, then unregisters itself from the LiveData.
 */
package app.createdice.screen

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

class SelfRemovingObserver<T>(
    val liveData: LiveData<T>,
    val observer: Observer<T>
) : Observer<T> {
    override fun onChanged(value: T) {
        observer.onChanged(value)
        liveData.removeObserver(this)
    }
}
