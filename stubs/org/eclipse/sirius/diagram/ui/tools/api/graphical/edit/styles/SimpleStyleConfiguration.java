// Stand-in for Sirius's SimpleStyleConfiguration (Sirius is not served by Maven Central): only the members this bundle calls.
package org.eclipse.sirius.diagram.ui.tools.api.graphical.edit.styles;

public abstract class SimpleStyleConfiguration implements StyleConfiguration {
}
