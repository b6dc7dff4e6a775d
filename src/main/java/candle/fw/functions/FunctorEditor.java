package candle.fw.functions;

import candle.fw.util.Functor;

import com.objectspace.jgl.Array;
import com.objectspace.jgl.Sequence;

import javax.swing.text.JTextComponent;

/**
 * <p>
 * This class can be used as an interface to display and edit functors.
 * </p>
 */
public interface FunctorEditor extends Functor
{
    /**
     * Supplies the component for editing a functor's arguments and turns the edited text back into
     * an expression string.
     */
    public static interface Editor
    {
        /**
         * Get the text component used to edit the functor arguments.
         */
        public JTextComponent getEditorComponent(Sequence sequence);

        /**
         * Get the expression associated with the text component.
         */
        public String toExpressionString(JTextComponent editorComponent);
    }

    /**
     * Converts between predicate values, function argument text and SQL fragments. The editors in
     * this package pass null as the source functor.
     */
    public static interface PredicateMapper
    {
        /**
         * Map a predicate value into a function argument.
         */
        public String mapPredicateValueToArgument(AbstractFunctor sourceFunctor, String predicateValue);

        /**
         * Map a function argument into a predicate parameter and return a function parameter.
         */
        public String mapFunctionArgumentToPredicate(AbstractFunctor sourceFunctor, String argument);

        /**
         * Map a predicate into a string SQL fragment.
         * <P>
         * Enables the function to define it's interaction with the
         * predicate and value.
         * </P>
         */
        public String mapPredicateToSQL(AbstractFunctor sourceFunctor, String fieldName, String operator, String predicateValue);
    }

    /**
     * Returns the operators supported by this functor.
     *
     * @return the supported operators
     */
    public Array getSupportedOperators();

    /**
     * Returns the editor for the functor arguments.
     */
    public Editor getEditor();

    /**
     * Maps predicates to argument and arguments to predicates.
     *
     */
    public PredicateMapper getPredicateMapper();
}
