/*
 * Empty abstract base type in app.home that declares no members.
 */
package app.home;

public abstract class AbstractEvent {
}
