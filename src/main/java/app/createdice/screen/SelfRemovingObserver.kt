package app.createdice.screen

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

class SelfRemovingObserver(
    val liveData: LiveData<Any>,
    val observer: Observer<Any>
) : Observer<Any> {
    override fun onChanged(value: Any) {
        // Only the first value is delivered. If this call throws, the observer stays registered.
        observer.onChanged(value)
        liveData.removeObserver(this)
    }
}
