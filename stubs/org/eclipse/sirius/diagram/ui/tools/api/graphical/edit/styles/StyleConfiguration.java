// Stand-in for Sirius's StyleConfiguration (Sirius is not served by Maven Central): only the members this bundle calls.
package org.eclipse.sirius.diagram.ui.tools.api.graphical.edit.styles;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gmf.runtime.draw2d.ui.figures.IBorderItemLocator;
import org.eclipse.sirius.diagram.DNode;

public interface StyleConfiguration {

    BorderItemLocatorProvider getBorderItemLocatorProvider();

    IBorderItemLocator getNameBorderItemLocator(DNode node, IFigure mainFigure);
}
