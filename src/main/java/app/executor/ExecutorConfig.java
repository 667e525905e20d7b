/*
 * Empty configuration type handed to executor factories; it declares no settings.
 */
package app.executor;

public class ExecutorConfig {
}
