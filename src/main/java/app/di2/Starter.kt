/*
 * A one-method contract; implementations put their process-start work in start.
 */
package app.di2

/**
 * What the Application runs once when the process starts.
 */
interface Starter {
    fun start()
}
