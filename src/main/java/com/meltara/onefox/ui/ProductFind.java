/*
 * Pairs a ProductCode with a code string and an Integer hot value that setHot keeps within 0 to
 * 100.
 */
package com.meltara.onefox.ui;

public class ProductFind {
    private ProductCode productCode;
    private String code;
    private Integer hot;

    public ProductFind() {
    }

    public ProductFind(ProductCode productCode, String code, Integer hot) {
        this.productCode = productCode;
        this.code = code;
        this.hot = hot;
    }

    public ProductCode getProductCode() {
        return productCode;
    }

    public void setProductCode(ProductCode productCode) {
        this.productCode = productCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Integer getHot() {
        return hot;
    }

    public void setHot(Integer hot) {
        // Clamps the value: 150 becomes 100, -5 becomes 0, 42 stays 42; a null argument throws
        // NullPointerException when unboxed for this comparison.
        if (hot > 100) {
            this.hot = 100;
        } else {
            if (hot < 0) {
                this.hot = 0;
            } else {
                this.hot = hot;
            }
        }
    }
}
