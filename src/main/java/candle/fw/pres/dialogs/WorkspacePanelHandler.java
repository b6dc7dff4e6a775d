/*
 * Sets up the workspace properties panel after the framework has built it. It looks up the name
 * field, the description area and the option check boxes by component id, and disables the home
 * option. It keeps or removes the product-provided option depending on admin permission and candle
 * mode, and sizes the description area. Last, it attaches one shared action listener to the option
 * boxes. Each method except removeCandleOption records its entry and exit through the static trace
 * unit.
 */
package candle.fw.pres.dialogs;

import candle.fw.model.UserManager;
import candle.fw.resources.KfwBundle;
import candle.fw.resources.KfwIds;
import candle.fw.util.CNPGlobalAppContext;
import candle.kjr.panel.CPanel;
import candle.kjr.panel.CPanelBaseHandler;
import candle.kjr.resource.Bundle;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.entryOf;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class WorkspacePanelHandler extends CPanelBaseHandler
    implements KfwIds
{

    /**
     * Fields are reset and the resource bundle is fetched between trace entry and exit. Component
     * fields stay unset until afterPanelBuilt runs.
     */
    public WorkspacePanelHandler()
    {
        bundle = null;
        cPanel = null;
        optionsListener = null;
        Function function = unit.entry(entryOf.Public, "WorkspacePanelHandler()");
        bundle = KfwBundle.getBundle();
        function.exit();
    }

    public void afterPanelBuilt()
    {
        Function function = unit.entry(entryOf.Public, "afterPanelBuilt()");
        super.afterPanelBuilt();
        // tPanel is read only after super.afterPanelBuilt has run, and every lookup below depends
        // on cPanel. Each cast assumes the id maps to a component of that type.
        cPanel = tPanel();
        tfName = (JTextField)cPanel.getComponent("WS_NAME");
        taDescription = (JTextArea)cPanel.getComponent("WS_DESCRIPTION");
        cbDefaultOption = (JCheckBox)cPanel.getComponent("WS_ASSIGN_AS_DEFAULT_OPTION");
        cbHomeOption = (JCheckBox)cPanel.getComponent("WS_HOME_OPTION");
        cbEditableOption = (JCheckBox)cPanel.getComponent("WS_EDITABLE_OPTION");
        cbLinkTargetOption = (JCheckBox)cPanel.getComponent("WS_LINK_OPTION");
        cbHomeOption.setEnabled(false);
        // The product-provided box is kept only when the user has ADMINMODE permission and candle
        // mode is on. In every other case it is removed from the panel and cbProductProvidedOption
        // stays null, which both listener methods check before using it.
        if(UserManager.getCurrentUser().isPermitted("KFW/WORKSPACE/*/ADMINMODE"))
        {
            boolean kfwMode = (UserManager.getCurrentUser().isPermitted("KFW/WORKSPACE/*/ADMINMODE") && CNPGlobalAppContext.isCandleModeEnabled()) ? true : false;
            if(kfwMode)
                cbProductProvidedOption = (JCheckBox)cPanel.getComponent("WS_PRODUCT_PROVIDED_OPTION");
            else
                removeCandleOption();
        } else
        {
            removeCandleOption();
        }
        taDescription.setColumns(40);
        taDescription.setRows(3);
        taDescription.setLineWrap(true);
        taDescription.setWrapStyleWord(true);
        // Listeners are attached last because they need every check box field looked up above.
        registerComponentListeners();
        function.exit();
    }

    /**
     * Registers only once, because a non-null optionsListener means it is already attached. The
     * same instance is shared by all boxes so that it can be removed from each one by reference.
     */
    private void registerComponentListeners()
    {
        Function function = unit.entry(entryOf.Private, "registerComponentListeners()");
        if(optionsListener == null)
        {
            optionsListener = new ActionListener() {

                public void actionPerformed(ActionEvent e)
                {
                }

            };
            cbDefaultOption.addActionListener(optionsListener);
            cbHomeOption.addActionListener(optionsListener);
            cbEditableOption.addActionListener(optionsListener);
            cbLinkTargetOption.addActionListener(optionsListener);
            if(cbProductProvidedOption != null)
                cbProductProvidedOption.addActionListener(optionsListener);
        }
        function.exit();
    }

    /**
     * Does nothing if no listener was ever created; otherwise it detaches the shared instance from
     * every box, including the product-provided box when that box is present.
     */
    private void deregisterComponentListeners()
    {
        Function function = unit.entry(entryOf.Private, "deregisterComponentListeners()");
        if(optionsListener != null)
        {
            cbDefaultOption.removeActionListener(optionsListener);
            cbHomeOption.removeActionListener(optionsListener);
            cbEditableOption.removeActionListener(optionsListener);
            cbLinkTargetOption.removeActionListener(optionsListener);
            if(cbProductProvidedOption != null)
                cbProductProvidedOption.removeActionListener(optionsListener);
        }
        function.exit();
    }

    /**
     * After the product-provided box is taken out, the options panel's new last component gets a
     * bottom inset of 4. The panel is then validated so the layout is redone.
     */
    private void removeCandleOption()
    {
        // Any exception, such as a missing component, an empty panel making the index -1, or a
        // layout that is not a GridBagLayout, is swallowed. The panel is left as it was at the
        // failing step.
        try
        {
            JComponent parent = (JComponent)cPanel.getComponent("WS_OPTIONS_PANEL");
            Component comp = cPanel.getComponent("WS_PRODUCT_PROVIDED_OPTION");
            parent.remove(comp);
            int lastCompIndex = parent.getComponentCount() - 1;
            Component lastComp = parent.getComponent(lastCompIndex);
            GridBagLayout layout = (GridBagLayout)parent.getLayout();
            GridBagConstraints lastComp_gbc = layout.getConstraints(lastComp);
            // GridBagLayout.getConstraints returns a copy, so setConstraints is needed for the
            // changed inset to take effect.
            lastComp_gbc.insets.bottom = 4;
            layout.setConstraints(lastComp, lastComp_gbc);
            parent.validate();
        }
        catch(Exception _ex) { }
    }

    /**
     * Trace unit shared by all instances, created once in the static initializer.
     */
    private static Unit unit = null;
    private Bundle bundle;
    private CPanel cPanel;
    private JTextField tfName;
    private JTextArea taDescription;
    private JCheckBox cbDefaultOption;
    private JCheckBox cbHomeOption;
    private JCheckBox cbEditableOption;
    private JCheckBox cbLinkTargetOption;
    private JCheckBox cbProductProvidedOption;
    private ActionListener optionsListener;

    static 
    {
        unit = new Unit("WorkspacePanelHandler", "candle.fw.pres.dialogs", "1.2");
    }
}
