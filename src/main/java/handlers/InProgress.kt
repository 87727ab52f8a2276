package handlers

/**
 * Marks a state that another thread is still changing.
 */
interface InProgress
