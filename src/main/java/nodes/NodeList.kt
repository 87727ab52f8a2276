package nodes

/**
 * The registered nodes handed to a handler.
 */
class NodeList<T>
