package candle.fw.pres;

import candle.fw.model.PBasedModel;

/**
 * One entry of the adapter type table: the class name of an adapter type
 * ("-1020") and the resources of its folder in the workspace properties tree
 * ("-1031" a ResourceGroup, or "-1022" the resource id of its label).
 */
public class AdapterType extends PBasedModel {

   /**
    * Fixed at 262144 (1 << 18). Changing it stops earlier serialized AdapterTypes from being read
    * back.
    */
   private static final long serialVersionUID = (1L << 18);

   public AdapterType() {
      super();
   }

   /** The class name of the adapters of this type. */
   public String getAdapterType() {
      return (String)getProperty("-1020");
   }

   public ResourceGroup getFolderResourceGroup() {
      Object rsg = getProperty("-1031");
      if (rsg instanceof ResourceGroup)
         return (ResourceGroup)rsg;
      // Without a "-1031" group, a new ResourceGroup is made from "-1022", or from the adapter
      // class name when that is absent. Each call makes a new one.
      return new ResourceGroup((String)getProperty("-1022", getAdapterType()));
   }
}
