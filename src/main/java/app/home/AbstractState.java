/*
 * Empty abstract base type in app.home that declares nothing inside it.
 */
package app.home;

public abstract class AbstractState {
}
