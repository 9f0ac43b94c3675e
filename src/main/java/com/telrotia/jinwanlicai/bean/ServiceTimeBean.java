/*
 * Two-level holder: rcd sits at the top and a nested CustomerMapBean carries service_hours. To
 * read the hours, customerMap must be set first, because getCustomerMap returns null until then.
 */
package com.telrotia.jinwanlicai.bean;

public class ServiceTimeBean {
    private String rcd;
    private CustomerMapBean customerMap;

    public String getRcd() {
        return rcd;
    }

    public void setRcd(String rcd) {
        this.rcd = rcd;
    }

    public CustomerMapBean getCustomerMap() {
        return customerMap;
    }

    public void setCustomerMap(CustomerMapBean customerMap) {
        this.customerMap = customerMap;
    }

    /**
     * Static nested, so it can be created on its own without an enclosing ServiceTimeBean.
     */
    public static class CustomerMapBean {
        private String service_hours;

        public String getService_hours() {
            return service_hours;
        }

        public void setService_hours(String service_hours) {
            this.service_hours = service_hours;
        }
    }
}
