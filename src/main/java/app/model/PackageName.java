/*
 * Plain holder for a single package name string, with no behavior.
 */
package app.model;

public class PackageName {
    public String packageName;
}
