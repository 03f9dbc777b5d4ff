/*
 * Holds five static final int arrays of resource IDs, one per named group. Only the references are
 * final: an element written through any array changes it for every reader.
 */
package resources;

public final class ResourceIds {
    public static final int[] ButtonAttrs = {2130969831};
    public static final int[] ButtonContent = {16842960, 2130969003, 2130969070, 2130969084, 2130969325, 2130969661, 2130969662, 2130969663, 2130969664, 2130969665, 2130969715};
    public static final int[] ButtonText = {16842755, 16843245, 2130968643, 2130969604};
    public static final int[] DrawablesDisplayAttrs = {16844014, 2130968578, 2130969529, 2130970082};
    public static final int[] ToolbarItemButtonAttrs = {16842753, 16842960, 2130969743};
}
