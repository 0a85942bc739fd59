/*
 * Empty abstract base type in app.home, with no fields or methods.
 */
package app.home;

public abstract class AbstractAction {
}
