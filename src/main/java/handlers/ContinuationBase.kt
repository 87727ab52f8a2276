package handlers

import nodes.NodeList

abstract class ContinuationBase {
    /**
     * Called with the registered nodes and their count.
     */
    abstract fun invokeHandler(node: NodeList<*>?, nodeCount: Int)
}
