package candle.fw.pres;

import com.objectspace.jgl.Array;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The contexts of one workspace, with the current one and the pause state
 * of the automatic refresh.
 */
public class ContextGroup {

   private Array contexts = new Array();
   private Context currentContext;
   private boolean autoRefreshPaused = false;

   public ContextGroup() {
   }

   public void addContext(Context c) {
      // A context is listed only once, even when added again.
      if (!contexts.contains(c))
         contexts.add(c);
   }

   public void removeContext(Context c) {
      contexts.remove(c);
      // Clearing the current context keeps getCurrentContext from returning a context that is no
      // longer in the group.
      if (currentContext == c)
         currentContext = null;
   }

   public Context getCurrentContext() {
      return currentContext;
   }

   public void setCurrentContext(Context c) {
      currentContext = c;
   }

   /** Stops the automatic refresh of the contexts, e.g. while a dialog edits them. */
   public void pauseAutoRefresh() {
      autoRefreshPaused = true;
   }

   public void resumeAutoRefresh() {
      autoRefreshPaused = false;
   }

   public boolean isAutoRefreshPaused() {
      return autoRefreshPaused;
   }

   /** Returns the adapters of all the contexts of the group. */
   public Enumeration findAllAdapters() {
      // The adapters are collected into a new Vector. The enumeration does not see adapters that
      // are added later.
      Vector adapters = new Vector();
      for (int i = 0; i < contexts.size(); i++) {
         Enumeration e = ((Context)contexts.at(i)).getAdapters();
         while (e.hasMoreElements())
            adapters.addElement(e.nextElement());
      }
      return adapters.elements();
   }
}
