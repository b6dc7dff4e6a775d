/*
 * Shows a modal Swing dialog built from the parameters and returns what the user did. The
 * parameters are the value to show, an optional title message, and optional choices. The choices
 * are given either as one array or as every parameter from the third on.
 */
package candle.fw.functions;

import candle.fw.util.Functor;
import candle.kjr.resource.Bundle;
import candle.kjr.resources.KjrBundle;

import java.awt.Component;

import javax.swing.JOptionPane;

public class InputFunctor extends AbstractFunctor
{
    public static class Evaluator implements Functor.Evaluator
    {
        public Object execute(Object objects)
        {
            Object result = null;

            if (objects != null &&
                    objects.getClass().isArray())
            {
                Object[] params = (Object[]) objects;

                int nParams = params.length;

                if (nParams < 1)
                {
                    throw new IllegalArgumentException();
                }

                // The value to show can also be a component.
                Object value = params[0];
                // Read from the Evaluator's bundle when no usable second parameter is given,
                // including when that parameter is null.
                String message = bundle.getString("KJRg001");
                Object[] options = null;

                if (nParams >= 2 &&
                        params[1] != null)
                {
                    message = params[1].toString();
                }

                if (nParams >= 3)
                {
                    // Use either the array as a whole or the beginning and everything after it.
                    if (params[2] != null &&
                            params[2].getClass().isArray())
                    {
                        // An array is accepted only as the sole third parameter, and an array
                        // followed by more parameters throws IllegalArgumentException.
                        if (nParams == 3)
                        {
                            options = (Object[]) params[2];
                        }
                        else
                        {
                            throw new IllegalArgumentException();
                        }
                    }
                    else if (params[2] != null)
                    {
                        // For example {"Pick", "Title", "A", "B"} gives options {"A", "B"}. A null
                        // third parameter leaves options null, so any later parameters are
                        // ignored.
                        options = new Object[nParams - 2];
                        System.arraycopy(params, 2, options, 0, options.length);
                    }
                }

                // Present the component and wait for a positive response.
                if (value instanceof Component && options == null)
                {
                    // Returns the confirm dialog's option code as an Integer, such as OK_OPTION,
                    // CANCEL_OPTION or CLOSED_OPTION.
                    int option = JOptionPane.showConfirmDialog(
                            null,
                            value,
                            message,
                            JOptionPane.OK_CANCEL_OPTION,
                            JOptionPane.PLAIN_MESSAGE);

                    result = new Integer (option);
                }
                // Ask for an input, offering the options if there are any.
                else
                {
                    // With options this shows a selection and returns the chosen object. Without
                    // them it returns the typed text, and it returns null when the dialog is
                    // cancelled.
                    result = JOptionPane.showInputDialog(
                            null,
                            value,
                            message,
                            JOptionPane.PLAIN_MESSAGE,
                            null,
                            options,
                            null);
                }

            }
            else
            {
                throw new IllegalArgumentException();
            }

            return result;
        }

        Bundle bundle = KjrBundle.getBundle();
    }
}
