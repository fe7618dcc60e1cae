// Stand-in for ButterKnife's Unbinder: the type of a generated <Activity>_ViewBinding.
package butterknife;

public interface Unbinder {
}
