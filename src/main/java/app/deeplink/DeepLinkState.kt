package app.deeplink

/**
 * What the deep-link helpers read: the uri pattern, its lazily built query pattern and the
 * lazily computed argument pair.
 */
class DeepLinkState(
    val uri: String?,
    val queryPattern: Lazy<String?>,
    val lazyValue: Lazy<Pair<String, *>?>,
)
